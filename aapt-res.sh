#!/bin/sh
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# has copied every AAR and apklib the build resolves to target/aar/.
set -eu
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ] ||
  { echo "needs: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
cd "$(dirname "$0")"
BASE=$(pwd -P)
T=target
GEN=$T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.zalnolor.BeiDouTianYu
EXTRA_PKGS=com.zalnolor.baseproject      # more R classes holding the app's resources

rm -rf "$GEN" "$T/aar-unpacked" "$T/apklib-src"
mkdir -p "$GEN" "$T/apklib-src" "$T/classes" "$T/test-classes/com/android/tools"
RES="-S src/main/res"
for aar in "$T"/aar/*.aar "$T"/aar/*.apklib; do
  [ -f "$aar" ] || continue
  d="$T/aar-unpacked/$(basename "$aar")"
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  # AAR classes (and bundled jars) go where javac and surefire look: target/classes
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  # an apklib carries Java sources, compiled with the app
  if [ -d "$d/src" ]; then cp -r "$d/src/." "$T/apklib-src/"; fi
  # library resources are overlaid below the app's; each library package gets its own R class
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES="$RES -S $d/res"
    EXTRA_PKGS="$EXTRA_PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done

# one aapt run: R.java for every package (same ids) and the resource APK
aapt package -f --auto-add-overlay \
  -M src/main/AndroidManifest.xml $RES -I "$FRAMEWORK" \
  -m -J "$GEN" --extra-packages "$EXTRA_PKGS" \
  -F "$T/resources.ap_"

# Robolectric's build-system API: com/android/tools/test_config.properties on the test class path
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$BASE/$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
