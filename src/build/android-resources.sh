#!/usr/bin/env bash
# Turns the AAR files that maven-dependency-plugin copied into something javac, kotlinc and Robolectric can use:
#  1. explodes each AAR into a folder beside it;
#  2. extracts its classes.jar (+ libs/*.jar) into target/classes (main AARs) or target/test-classes (test-only AARs);
#  3. runs Debian's aapt over the app's res/ plus every AAR's res/: R.java for the app package and for each
#     library package (--extra-packages), and a resource apk (resources.arsc + binary manifest + res/) for Robolectric.
# usage: android-resources.sh FRAMEWORK_RES_APK MANIFEST APP_RES AAR_MAIN_DIR AAR_TEST_DIR CLASSES TEST_CLASSES R_OUT RESOURCE_APK
set -euo pipefail
framework=$1 manifest=$2 appres=$3 aarmain=$4 aartest=$5 classes=$6 testclasses=$7 rout=$8 apk=$9
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "missing $framework: apt-get install android-framework-res" >&2; exit 1; }
# unzip is much faster than the JDK's jar tool (no JVM start per archive); either works
if command -v unzip >/dev/null; then unz() { unzip -q -o "$1" -d "$2"; }
else unz() { (cd "$2" && jar xf "$1"); }; fi

explode() { # AAR_DIR CLASSES_OUT
  local dir=$1 out=$2 aar ex j
  mkdir -p "$dir" "$out"
  for aar in "$dir"/*.aar; do
    [ -e "$aar" ] || continue
    ex=${aar%.aar}
    rm -rf "$ex"; mkdir -p "$ex"
    unz "$aar" "$ex"
    for j in "$ex"/classes.jar "$ex"/libs/*.jar; do
      [ -f "$j" ] && unz "$j" "$out"
    done
  done
  rm -f "$out/META-INF/MANIFEST.MF"
}
explode "$aarmain" "$classes"
explode "$aartest" "$testclasses"

args=(-S "$appres")   # with several -S the first one wins a clash, so the app's own res come first
pkgs=()
for d in "$aarmain"/*/; do
  d=${d%/}
  [ -d "$d/res" ] || continue
  args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf "$rout"; mkdir -p "$rout" "$(dirname "$apk")"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" "${args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$rout" -F "$apk"
