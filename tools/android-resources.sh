#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after maven-dependency-plugin has
# copied every AAR to $ANDROID_DIR/aars/ (main) and $ANDROID_DIR/aars-test/ (test only).
#  1. unpacks each AAR to $ANDROID_DIR/aar/<name>/ and puts its classes.jar (and libs/*.jar)
#     into target/classes (main AARs) or target/test-classes (test-only AARs);
#  2. runs Debian's aapt once: R.java for the app package and for every library package that has
#     resources (--extra-packages), plus the binary resources apk that Robolectric loads.
set -euo pipefail

: "${AAPT:=aapt}"
: "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
: "${MANIFEST:?}" "${RES_DIR:?}" "${ANDROID_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}" "${GEN_DIR:?}"
JAR="${JAVA_HOME:+$JAVA_HOME/bin/}jar"

if ! command -v "$AAPT" >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "error: needs Debian's aapt and $FRAMEWORK_RES: run tools/setup.sh (apt-get install aapt android-framework-res)" >&2
  exit 1
fi

# --- 1. unpack AARs, classes -----------------------------------------------------------------
unpack() { # <dir of .aar files> <unpack root> <classes destination>
  local aars=$1 root=$2 dest=$3 aar d j
  rm -rf "$root"
  mkdir -p "$root" "$dest"
  for aar in "$aars"/*.aar; do
    [ -f "$aar" ] || continue
    d="$root/$(basename "$aar" .aar)"
    mkdir -p "$d"
    (cd "$d" && "$JAR" xf "$aar")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      (cd "$dest" && "$JAR" xf "$j")
    done
  done
}
unpack "$ANDROID_DIR/aars" "$ANDROID_DIR/aar" "$CLASSES_DIR"
unpack "$ANDROID_DIR/aars-test" "$ANDROID_DIR/aar-test" "$TEST_CLASSES_DIR"

# aapt2 shorthand that aapt (v1) rejects ("Found tag id where item is expected"):
#   <id name="x"/>  ->  <item type="id" name="x"/>
for f in "$ANDROID_DIR"/aar/*/res/values*/*.xml; do
  [ -f "$f" ] || continue
  if grep -q '<id[[:space:]]' "$f"; then
    sed -i -e 's#<id\([[:space:]]\)#<item type="id"\1#g' -e 's#</id>#</item>#g' "$f"
  fi
done

# --- 2. resources ----------------------------------------------------------------------------
# -S order = priority: the app's res first, then each library's res (overlays, --auto-add-overlay).
res_args=(-S "$RES_DIR")
packages=()
for d in "$ANDROID_DIR"/aar/*/; do
  if [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then
    res_args+=(-S "${d}res")
  fi
  # a library whose R.txt is non-empty has code that reads its own <package>.R
  if [ -s "${d}R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
# packages whose R no AAR's manifest names: uCrop's, whose classes come inside PictureSelector's AAR,
# and the card-recognition plug-in's, which stubs/ stands in for: R for them is the app's R
packages+=(com.yalantis.ucrop com.huawei.hms.mlplugin.card.icr.cn)
extra=$(IFS=:; echo "${packages[*]}")
asset_args=()
if [ -n "${ASSETS_DIR:-}" ] && [ -d "$ASSETS_DIR" ]; then asset_args=(-A "$ASSETS_DIR"); fi

rm -rf "$GEN_DIR"
mkdir -p "$GEN_DIR"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  ${asset_args[@]+"${asset_args[@]}"} \
  -J "$GEN_DIR" \
  ${extra:+--extra-packages "$extra"} \
  -F "$ANDROID_DIR/resources.apk"
