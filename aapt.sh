#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to target/aar and runs Debian's aapt over the
# app's resources and theirs, so that R.java and target/resources.ap_ exist before compiling.
set -euo pipefail
cd "$(dirname "$0")"
out=target
rm -rf "$out/aar-unpacked" "$out/generated-sources/aapt"
mkdir -p "$out/aar-unpacked" "$out/generated-sources/aapt" "$out/classes" "$out/test-classes"
res_args=() packages=()
for aar in "$out"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  dir="$out/aar-unpacked/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  classes="$out/classes"
  [ "$scope" = test ] && classes="$out/test-classes"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/aapt" --extra-packages "$extra" -F "$out/resources.ap_"
