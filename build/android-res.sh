#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources. Args: project dir, target dir, app package,
# framework-res.apk, extra R packages (a:b, may be empty). Unpacks the AARs (Jetifying support-library
# ones), puts their classes in target/classes (test-only AARs: target/test-classes), links all res with
# aapt2 into target/android/resources.apk + R.java, writes Robolectric's test_config.properties.
set -euo pipefail
BASE="$1"; OUT="$2"; APP_PACKAGE="$3"; FW="$4"; APP_EXTRA="${5:-}"
AAPT2="${AAPT2:-aapt2}"
command -v "$AAPT2" >/dev/null || { echo "aapt2 not found: apt-get install aapt" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install android-framework-res" >&2; exit 1; }
X="$OUT/aar/exploded"; FLAT="$OUT/aar/flat"; GEN="$OUT/generated-sources/r"
CFG="$OUT/generated-test-resources/robolectric/com/android/tools"
rm -rf "$X" "$FLAT" "$GEN" "$OUT/android" "$OUT/aar/jetified"
mkdir -p "$X" "$FLAT" "$GEN" "$CFG" "$OUT/android" "$OUT/classes" "$OUT/test-classes"

unpack() { # $1 = aar -> $X/<name>/ (its files) and $X/<name>/.classes/ (classes.jar + libs/*.jar unpacked)
  local d; d="$X/$(basename "$1" .aar)"
  rm -rf "$d"; mkdir -p "$d/.classes"
  (cd "$d" && jar xf "$1")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$d/.classes" && jar xf "$j"); fi
  done
  rm -f "$d/.classes/META-INF/MANIFEST.MF"   # keep META-INF/services etc., drop the jar manifest
}

uses_support_lib() { # $1 = classes dir: references android.support.* classes it does not define itself
  local refs own
  refs="$(grep -rhoa 'android/support/[A-Za-z0-9_/]*' "$1" | sort -u || true)"
  [ -n "$refs" ] || return 1
  own="$(cd "$1" && find . -path './android/support/*.class' | sed 's#^\./##; s#\.class$##; s#\$.*##' | sort -u)"
  [ -n "$(comm -23 <(echo "$refs") <(echo "$own"))" ]
}

MAIN=(); JETIFY=()
for aar in "$OUT"/aar/main/*.aar; do
  name="$(basename "$aar" .aar)"; MAIN+=("$name"); unpack "$aar"
  if uses_support_lib "$X/$name/.classes"; then JETIFY+=("$aar" "$OUT/aar/jetified/$name.aar"); fi
done
if [ ${#JETIFY[@]} -gt 0 ]; then
  mkdir -p "$OUT/aar/jetified"
  echo "jetifier: $(for ((i = 0; i < ${#JETIFY[@]}; i += 2)); do printf '%s ' "${JETIFY[$i]##*/}"; done)"
  java -cp "$OUT/jetifier/*" "$BASE/build/Jetify.java" "${JETIFY[@]}"
  for ((i = 1; i < ${#JETIFY[@]}; i += 2)); do unpack "${JETIFY[$i]}"; done
fi
for name in "${MAIN[@]}"; do cp -a "$X/$name/.classes/." "$OUT/classes/"; done
for aar in "$OUT"/aar/test/*.aar; do
  if [ ! -f "$OUT/aar/main/$(basename "$aar")" ]; then
    unpack "$aar"; cp -a "$X/$(basename "$aar" .aar)/.classes/." "$OUT/test-classes/"
  fi
done

RES=(); PKGS=()
if [ -n "$APP_EXTRA" ]; then IFS=: read -r -a PKGS <<<"$APP_EXTRA"; fi
for name in "${MAIN[@]}"; do
  d="$X/$name"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    "$AAPT2" compile --dir "$d/res" -o "$FLAT/$name.zip"
    RES+=(-R "$FLAT/$name.zip")
  fi
  # library code reads its own R class at run time: one for every AAR with a non-empty R.txt
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
if [ -d "$BASE/src/main/res" ]; then
  "$AAPT2" compile --dir "$BASE/src/main/res" -o "$FLAT/app.zip"
  RES+=(-R "$FLAT/app.zip")
fi

EXTRA=(); if [ ${#PKGS[@]} -gt 0 ]; then EXTRA=(--extra-packages "$(IFS=:; echo "${PKGS[*]}")"); fi
"$AAPT2" link -I "$FW" --manifest "$BASE/src/main/AndroidManifest.xml" --auto-add-overlay "${RES[@]}" \
  --java "$GEN" --custom-package "$APP_PACKAGE" "${EXTRA[@]}" -o "$OUT/android/resources.apk"

# aapt2 also writes <package>/Manifest.java when the manifest declares <permission>s:
# a hand-written one in src/main/java wins
find "$GEN" -name Manifest.java | while read -r m; do
  if [ -f "$BASE/src/main/java/${m#"$GEN"/}" ]; then rm -f "$m"; fi
done

cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/android/resources.apk
android_custom_package=$APP_PACKAGE
PROPS
