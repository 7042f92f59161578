#!/usr/bin/env bash
# Called by exec-maven-plugin in the generate-sources phase (see pom.xml).
#  0. unpacks every .aar that maven-dependency-plugin copied (target/aar/{main,test}/*.aar)
#  1. copies the classes of every AAR onto the class path:
#       main-scope AARs -> target/classes, test-only AARs -> target/test-classes
#  2. runs Debian's aapt over the app's res/ plus every AAR's res/ and writes
#       - R.java for the app package and for every AAR package (--extra-packages)
#       - target/aapt/resources.ap_ (the compiled resource table Robolectric loads)
set -euo pipefail

java_home=$1 framework_apk=$2 manifest=$3 app_res=$4 aar_main=$5 aar_test=$6
gen_dir=$7 out_dir=$8 classes_dir=$9 test_classes_dir=${10}

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework_apk" ] || { echo "$framework_apk not found: apt-get install -y android-framework-res" >&2; exit 1; }

# unzip if installed (fast), else the JDK's jar tool (one JVM per archive, slower)
extract() { # <zip file> <destination dir>
  mkdir -p "$2"
  if command -v unzip >/dev/null; then
    unzip -q -o "$1" -d "$2"
  else
    local zip; zip=$(cd "$(dirname "$1")" && pwd)/$(basename "$1")
    (cd "$2" && "$java_home/bin/jar" xf "$zip")
  fi
}

unpack_aars() { # <dir with *.aar> <classes destination>
  local root=$1 dest=$2 aar d j
  mkdir -p "$dest"
  [ -d "$root" ] || return 0
  for aar in "$root"/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}   # target/aar is emptied at the start of every build (clean-aars in pom.xml)
    rm -rf "$d" && extract "$aar" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then extract "$j" "$dest"; fi
    done
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
}
unpack_aars "$aar_main" "$classes_dir"
unpack_aars "$aar_test" "$test_classes_dir"

app_pkg=$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)

# -S order = precedence (first wins): the app, then the AARs in name order (stable).
# (Gradle lets a library override the libraries it depends on; for appcompat/material 1.1.0 the
#  only names defined twice have identical values, so the order does not matter here.)
res_args=(-S "$app_res")
pkgs=()
for aar in "$aar_main"/*.aar; do
  [ -f "$aar" ] || continue
  d=${aar%.aar}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  # an AAR whose R.txt is non-empty has classes that read <its package>.R at run time
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$p" ] && [ "$p" != "$app_pkg" ]; then pkgs+=("$p"); fi
  fi
done
extra_args=()
if [ ${#pkgs[@]} -gt 0 ]; then
  extra_args=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
fi

rm -rf "$gen_dir" && mkdir -p "$gen_dir" "$out_dir"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$framework_apk" "${res_args[@]}" \
  "${extra_args[@]}" \
  -J "$gen_dir" -F "$out_dir/resources.ap_"

echo "android-res: $(( ${#res_args[@]} / 2 )) res dirs, R for $app_pkg + ${#pkgs[@]} library packages"
