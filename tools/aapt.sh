#!/bin/sh
# Run by exec-maven-plugin in generate-sources (working directory: the project), after
# maven-dependency-plugin has copied every AAR to target/aar/ (compile scope) and
# target/aar-test/ (test scope, e.g. androidx.test:monitor).
#  1. Unpacks each AAR; its classes.jar (and libs/*.jar) is unzipped into target/classes, which
#     Maven puts on the compile and test class paths (test-scope AARs: target/test-classes).
#  2. Runs aapt once over the app's res, every AAR's res and src/main/assets: R.java for the
#     app and for each AAR's package (--extra-packages), and target/resources.ap_ for Robolectric.
# Needs: apt-get install aapt android-framework-res (and unzip, sed).
set -eu
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "aapt.sh: run 'apt-get install -y aapt android-framework-res' first" >&2
  exit 1
fi

unpack() { # $1: folder of .aar files, $2: where their classes go
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    d=${a%.aar}
    rm -rf "$d"
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
}
unpack "$T/aar" "$T/classes"
unpack "$T/aar-test" "$T/test-classes"

RES="" PKGS=":com.normelor.library"
for d in "$T"/aar/*/; do
  if [ -d "${d}res" ]; then
    RES="$RES -S ${d}res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n 1)"
  fi
done
ASSETS=""
if [ -d src/main/assets ]; then ASSETS="-A src/main/assets"; fi

mkdir -p "$T/generated-sources/r"
# The app's res comes first: on a clash the first -S wins.
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res $RES $ASSETS \
  -I "$FRAMEWORK" \
  --extra-packages "${PKGS#:}" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"
