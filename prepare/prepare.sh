#!/bin/sh
# Unpacks the AARs, links the app's and the libraries' resources into R and a resource APK
# for Robolectric, and copies the sources that are not listed in left-out.txt.
set -e
root=$(cd "$1" && pwd)
target=$root/target
framework=/usr/share/android-framework-res/framework-res.apk

for f in "$target"/aar-files/*.aar; do
  d=$target/aar/$(basename "$f" .aar)
  if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d" && mkdir -p "$d"
    unzip -q -o "$f" -d "$d" 'classes.jar' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
    # aapt 1 reads <item type="id"> where the AARs write <id>
    find "$d" -path '*/res/values*' -name '*.xml' -exec sed -i 's|<id name=|<item type="id" name=|' {} +
    # and knows the framework of Android 10 only: drop the attributes that came later
    find "$d" -path '*/res/*' -name '*.xml' -exec sed -i -e '/<attr name="android:lStar"/d' -e 's| android:lStar="[^"]*"||' {} +
    touch "$d/.done"
  fi
done

rm -rf "$target/src" && mkdir -p "$target/src"
tar -C "$root/src/main/java" --exclude-from="$root/prepare/left-out.txt" -cf - . | tar -C "$target/src" -xf -
# stubs/: stand-ins for pieces the tree or the served artifacts don't offer (see README).
tar -C "$root/stubs" --exclude=./mls --exclude=./server --exclude=./webrtc --exclude=./sqlcipher -cf - . | tar -C "$target/src" -xf -
# stubs/mls: the stand-in for the app's MLS native library, which the tests load through JNA
mkdir -p "$target/mls"
gcc -O2 -Wall -shared -fPIC -pthread -o "$target/mls/libchatoperia_mls_ffi.so" "$root"/stubs/mls/*.c
# stubs/sqlcipher: the stand-in for SQLCipher's native library over the machine's SQLite, which the tests load (java.library.path)
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$target/sqlcipher"
gcc -O2 -Wall -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o "$target/sqlcipher/libsqlcipher.so" "$root"/stubs/sqlcipher/sqlcipher.c -lsqlite3

set -- -S "$root/src/main/res"
for r in "$target"/aar/*/res; do
  [ -d "$r" ] && set -- "$@" -S "$r"
done
# The app's assets (the mascots' animations and images) go in the APK, where Robolectric reads them.
[ -d "$root/src/main/assets" ] && set -- "$@" -A "$root/src/main/assets"
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$target"/aar/*/AndroidManifest.xml | sort -u | tr '\n' ':')
rm -rf "$target/r-gen" && mkdir -p "$target/r-gen"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "$@" \
  -I "$framework" -J "$target/r-gen" -F "$target/resources.ap_" \
  --extra-packages "${packages%:}"

# The app's R is compiled with the app; the libraries' R classes only run, so they go in a jar
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r/com/lanledor/chat/kids"
mv "$target/r-gen/com/lanledor/chat/kids/R.java" "$target/generated-sources/r/com/lanledor/chat/kids/"
sum=$(find "$target/r-gen" -name R.java | sort | xargs cat | md5sum | cut -d' ' -f1)
if [ "$sum" != "$(cat "$target/lib-r.sum" 2>/dev/null)" ] || [ ! -f "$target/lib-r.jar" ]; then
  rm -rf "$target/lib-r" && mkdir -p "$target/lib-r"
  javac -nowarn -d "$target/lib-r" $(find "$target/r-gen" -name R.java)
  (cd "$target/lib-r" && jar cf "$target/lib-r.jar" .)
  echo "$sum" > "$target/lib-r.sum"
fi

config=$target/test-config/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.lanledor.chat.kids
PROPS
