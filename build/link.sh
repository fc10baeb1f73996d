#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar/$1 (their classes into the class output) and,
# for main, links the resources with aapt into R.java and target/resources.ap_.
set -euo pipefail
kind=$1
out=target/classes; [ "$kind" = test ] && out=target/test-classes
mkdir -p "$out"
res=()
for aar in target/aar/"$kind"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*'
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
[ "$kind" = main ] || exit 0
mkdir -p target/generated-sources/r
aapt package -f -m -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --auto-add-overlay --extra-packages androidx.core:androidx.recyclerview:me.grantland.widget \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
