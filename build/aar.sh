#!/usr/bin/env bash
# Unpacks each AAR of the build (target/aar-files): its classes.jar into target/classes, its res/
# and package name for aapt, which then makes R for the app, its module packages and every AAR.
# Test-only AARs are unpacked into target/test-classes.
set -euo pipefail
base=$1 target=$2 framework=$3
app_packages="com.baidu.bcpoem.core:com.baidu.bcpoem.base:com.baidu.bcpoem.basic:com.baidu.bcpoem.photo"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"
res_args=() packages=$app_packages
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then (cd "$target/classes" && jar xf "$dir/classes.jar" && rm -rf META-INF); fi
    # Debian's framework-res predates API 31: the attribute it lacks (android:lStar) is dropped.
    if [ -d "$dir/res" ]; then { grep -rl 'android:lStar' "$dir/res" || true; } | xargs -r sed -i '/android:lStar/d'; fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  packages="$packages:$pkg"
done
# AARs that only the tests use (Robolectric's androidx.test): their classes go on the test class path.
mkdir -p "$target/test-classes"
for aar in "$target"/aar-test-files/*.aar; do
  [ -e "$aar" ] && [ ! -e "$target/aar-files/$(basename "$aar")" ] || continue
  dir=$target/aar-test/$(basename "$aar" .aar)
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if [ -f "$dir/classes.jar" ]; then (cd "$target/test-classes" && jar xf "$dir/classes.jar" && rm -rf META-INF); fi
    touch "$dir/.done"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" -A "$base/src/main/assets" "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$packages"
