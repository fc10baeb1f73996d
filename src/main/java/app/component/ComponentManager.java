/*
 * Contract for listing names and setting a component's state, which may throw ComponentException.
 */
package app.component;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface ComponentManager {
    List<String> getNames();

    void setComponentState(Context context, ComponentName componentName, int state) throws ComponentException;
}
