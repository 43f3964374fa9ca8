#!/usr/bin/env bash
# Build step (pom.xml, generate-sources): puts each AAR's classes on the class path (target/classes)
# and feeds its res/ to aapt, which makes R for the app and the support libraries and the
# binary resources (target/resources.apk) that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/aars" "$T/classes" "$T/generated-sources/r"
res=()
for aar in "$T"/aar/*.aar; do
    d="$T/aars/$(basename "$aar" .aar)"
    if [ ! -d "$d" ]; then
        mkdir -p "$d"
        unzip -qo "$aar" -d "$d"
    fi
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
    done
    [ -d "$d/res" ] && res+=(-S "$d/res")
done
# AARs that only the tests use (Robolectric's androidx.test monitor)
mkdir -p "$T/test-aar-classes"
for aar in "$T"/aar-test/*.aar; do
    [ -f "$aar" ] || continue
    unzip -qo "$aar" classes.jar -d "$T/aar-test/$(basename "$aar" .aar)"
    unzip -qo "$T/aar-test/$(basename "$aar" .aar)/classes.jar" -d "$T/test-aar-classes"
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    "${assets[@]}" --auto-add-overlay \
    --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.v7.cardview:android.support.compat:android.support.coordinatorlayout:android.support.transition \
    -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.apk"
