#!/bin/sh
# Run by the pom: puts each AAR's classes.jar on the (test) class path and links src/main/res with
# every library's res/ through aapt into R.java files and target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")"
res= pkgs=
for aar in target/aar/*/*.aar; do
  d=${aar%.aar}
  unzip -qo "$aar" -d "$d"
  case $aar in */test/*) unzip -qo "$d/classes.jar" -d target/test-classes; continue ;; esac
  unzip -qo "$d/classes.jar" -d target/classes
  pkgs="$pkgs:$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  [ -d "$d/res" ] || continue
  res="$res -S $d/res"
  # aapt 1 predates <id name="x"/> (lifecycle 2.3, savedstate 1.1): spell it <item type="id" .../>
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/; s#</id>#</item>#' {} +
done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res $res --extra-packages "${pkgs#:}" \
  -J target/generated-sources/r -F target/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.aftabwazir.supervpnmaster\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.ap_" > target/test-classes/com/android/tools/test_config.properties
