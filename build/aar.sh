#!/bin/sh
# Unpacks the Android libraries (AARs) that Maven copied to target/aar, puts their classes on the
# class path (target/classes) and runs Debian's aapt over the app's resources and theirs: it writes
# R for the app and for each library package, and the resource apk Robolectric loads.
set -e
cd "$(dirname "$0")/.."
out=target
mkdir -p "$out/classes" "$out/generated-sources/r"
res_args=""
packages=""
for aar in "$out"/aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$out/classes"
    fi
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
    done
    if [ -d "$dir/res" ]; then
        res_args="$res_args -S $dir/res"
    fi
    if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages="${packages:+$packages:}$pkg"
    fi
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res $res_args \
    -A src/main/assets \
    -J "$out/generated-sources/r" \
    --extra-packages "$packages" \
    -F "$out/resources.ap_"
