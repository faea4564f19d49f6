#!/bin/sh
# Run by exec-maven-plugin in generate-sources, after dependency:copy-dependencies put every AAR
# (direct and transitive, any scope) in target/aars/<scope>/. Usage: android-prepare.sh BASEDIR TARGET APP_PACKAGE [framework-res.apk]
#  1. unzips each AAR, and its classes.jar (+ libs/*.jar) into target/classes;
#  2. aapt v1 over src/main/res + every (non-test) AAR's res/: R.java for the app package and for every
#     library package (--extra-packages, one id space) in target/generated-sources/r, and target/resources.ap_;
#  3. writes com/android/tools/test_config.properties (read by Robolectric) into target/test-classes.
set -eu
B=$1 T=$2 PKG=$3 FRAMEWORK=${4:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
S="" A="" LIBPKGS=""
for f in "$T"/aars/*/*.aar; do
  d=${f%.aar}; rm -rf "$d"; unzip -qo "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  case "$d" in "$T/aars/test/"*) continue;; esac          # androidx.test:monitor etc.: classes only
  # AAR values are written for aapt2; aapt v1 wants <item type="id" name=x/> for <id name=x/>, and no
  # format= on a framework attr listed in a declare-styleable (v1 takes that for a redefinition)
  for v in "$d"/res/values*/*.xml; do [ -f "$v" ] && sed -i \
    -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
    -e 's|<attr name="\(android:[^"]*\)" format="[^"]*"|<attr name="\1"|g' "$v"; done
  [ -d "$d/res" ] && S="$S -S $d/res"
  [ -d "$d/assets" ] && A="$A -A $d/assets"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && LIBPKGS="$LIBPKGS$p
"
done
[ -d "$B/src/main/assets" ] && A="-A $B/src/main/assets $A"
# the sources hold their own R for these three packages
EXTRA=$(printf '%s' "$LIBPKGS" | sort -u | grep -vx -e "$PKG" -e androidx.cardview -e androidx.lifecycle.viewmodel.ktx -e com.umeng.message.push | paste -sd: -):com.obrinia.mylibrary
# first -S wins: the app's own res override the libraries'
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$B/src/main/res" $S $A \
  -J "$T/generated-sources/r" --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
