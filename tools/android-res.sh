#!/usr/bin/env bash
# Android resource step of the Maven build (no Android SDK here): unpacks the AARs Maven copied into
# target/aar-files, puts their classes on the class path, compiles the app's and the libraries' resources
# with Debian's aapt against framework-res.apk, writes R classes and Robolectric's test_config.properties.
# Usage: android-res.sh <project dir> <app package>
set -euo pipefail
base=$1 pkg=$2
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $fw ] || { echo "android-res: needs Debian's aapt and android-framework-res" >&2; exit 1; }
mkdir -p $t/classes $t/test-classes $t/android $t/generated-sources/r

# 1. unpack the AARs once per AAR set (classes.jar and libs/*.jar into the class path)
stamp=$( (cd $t && ls aar-files aar-test-files 2>/dev/null; cat aar-files/*.aar aar-test-files/*.aar 2>/dev/null) | md5sum | cut -c1-32)
if [ "$(cat $t/aar.stamp 2>/dev/null)" != "$stamp" ]; then
  rm -rf $t/aar $t/aar-test $t/aar-ids $t/classes/* $t/test-classes/* $t/android/*
  unpack() { # dir-of-aars dest classes
    for f in $1/*.aar; do
      [ -e "$f" ] || continue
      d=$2/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$3" ; done
    done; return 0; }
  unpack $t/aar-files $t/aar $t/classes
  unpack $t/aar-test-files $t/aar-test $t/test-classes
  # aapt v1 can't read a few newer forms: rewrite them in the unpacked copies (same meaning)
  if [ "${AAPT_SANITIZE:-1}" = 1 ]; then
    find $t/aar -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"[[:space:]]*/>#<attr name="\1"/>#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"[[:space:]]*/>#<attr name="\1"/>#g'
    mkdir -p $t/aar-ids/res/values
    { echo '<?xml version="1.0" encoding="utf-8"?><resources>'
      grep -rhoE '@\+?id/[A-Za-z0-9_]+' $t/aar/*/res 2>/dev/null | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
      echo '</resources>'; } > $t/aar-ids/res/values/aar_ids.xml
  fi
  echo "$stamp" > $t/aar.stamp
fi

# 2. aapt, rerun only when the manifest, resources or AARs changed
src=$base/src/main
mkdir -p $src/assets
libres=(); libpkgs=()
for d in $t/aar/*/; do
  [ -d "$d/res" ] && libres+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && libpkgs+=("$p")
done
[ -d $t/aar-ids/res ] && libres+=(-S $t/aar-ids/res)
sum=$( (echo "$stamp"; find $src/AndroidManifest.xml $src/res $src/assets -type f -exec md5sum {} + | sort) | md5sum | cut -c1-32)
if [ "$(cat $t/android/res.stamp 2>/dev/null)" != "$sum" ] || [ ! -f $t/generated-sources/r/${pkg//.//}/R.java ]; then
  rm -rf $t/generated-sources/r/*
  aapt package -f -m --auto-add-overlay -M $src/AndroidManifest.xml -I $fw \
    -S $src/res "${libres[@]}" -A $src/assets -J $t/generated-sources/r -F $t/android/resources.ap_
  # the app's R keeps its constants; each library's R inherits them (JVM field lookup goes through the superclass)
  r=$t/generated-sources/r/${pkg//.//}/R.java
  sed -i -E 's/public static final class ([a-z_]+) \{/public static class \1 {/' $r
  classes=$(grep -oE 'public static class [a-z_]+' $r | awk '{print $4}')
  for p in $(printf '%s\n' "${libpkgs[@]}" | sort -u); do
    [ "$p" = "$pkg" ] && continue
    mkdir -p $t/generated-sources/r/${p//.//}
    { echo "package $p;"; echo "public final class R {"
      for c in $classes; do echo "  public static final class $c extends $pkg.R.$c {}"; done
      echo "}"; } > $t/generated-sources/r/${p//.//}/R.java
  done
  echo "$sum" > $t/android/res.stamp
fi

# 3. Robolectric's binary-resources configuration
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$src/AndroidManifest.xml
android_resource_apk=$t/android/resources.ap_
android_custom_package=$pkg
EOT
