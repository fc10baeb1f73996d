/*
 * Deprecated request type whose constructor ignores every argument and keeps no state.
 */
package ads.mediation;

import android.location.Location;

import ads.Gender;

import java.util.Date;
import java.util.Set;

@Deprecated
public class AdRequest {
  public AdRequest(Date date, Gender gender, Set<String> set, boolean flag, Location location) {}
}
