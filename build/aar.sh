#!/bin/sh
# Unpacks the AARs on the class path and links the app's resources with theirs through aapt.
# $1: the build directory (target).
set -e
out="$1"
rm -rf "$out/aar/x"
mkdir -p "$out/aar/x" "$out/classes" "$out/test-classes" "$out/generated-sources/r"
unpack() { # list, class folder, collect resources?
    n=0
    for aar in $(tr ':' ' ' < "$1"); do
        n=$((n + 1))
        dir="$out/aar/x/$3$n"
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2"
        for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2"; done
        if [ "$3" = m ]; then
            [ -d "$dir/res" ] && res="$res -S $dir/res"
            pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
            [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
        fi
    done
}
res=""
pkgs=""
unpack "$out/aar/main.txt" "$out/classes" m
unpack "$out/aar/test.txt" "$out/test-classes" t
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "${pkgs#:}" \
    -J "$out/generated-sources/r" -F "$out/app.ap_"
