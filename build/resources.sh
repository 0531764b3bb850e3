#!/usr/bin/env bash
# Unpacks the AARs Maven copied to target/aars, puts their classes on the class path (target/classes),
# makes their resources readable by Debian's aapt 1, and runs aapt over src/main/res and the AARs' res:
# R for every package the sources import, and the resource apk Robolectric loads.
set -euo pipefail
T="$1"; B="$(cd "$(dirname "$0")/.." && pwd)"
A="$T/aars"; C="$T/classes"; R="$T/generated-sources/r"
mkdir -p "$C" "$R"
res_args=(); pkgs=()
for aar in "$A"/*/*.aar; do
  d="${aar%.aar}"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$C" -x 'META-INF/*'
  # Kotlin finds the AARs' top-level functions (viewModelScope, lifecycleScope...) through their module files
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d "$C" || true; }
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$C" -x 'META-INF/*'; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    rm -rf "$d"/res/*-v3[0-9]*
    find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
      s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*" (name="android:[^"]+")/<attr $1/g;
      s/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
      s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g;'
    # expand <macro> definitions
    macros=$(find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r grep -ho '<macro name="[^"]*">[^<]*</macro>' || true)
    if [ -n "$macros" ]; then
      printf '%s\n' "$macros" | perl -ne 'print "$1\t$2\n" if /<macro name="([^"]+)">([^<]*)<\/macro>/' > "$d/macros.tsv"
      find "$d/res" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
        BEGIN { local $/ = "\n"; open my $f, "<", "'"$d"'/macros.tsv"; while (<$f>) { chomp; my ($k,$v)=split /\t/; $m{$k}=$v } }
        s/<macro name="[^"]*">[^<]*<\/macro>\s*//g; 1 while s/\@macro\/([A-Za-z0-9_.]+)/$m{$1}/g;'
    fi
    find "$d/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -0pi -e 's/="\@id\//="\@+id\//g; s/\s+android:lStar="[^"]*"//g;'
    res_args+=(-S "$d/res")
    p=$(perl -ne 'print $1 if /package="([^"]+)"/' "$d/AndroidManifest.xml")
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
# test AARs (androidx.test): their classes go on the test class path
mkdir -p "$T/test-classes"
for aar in "$T"/test-aars/*.aar; do [ -f "$aar" ] && unzip -qo -p "$aar" classes.jar > "$T/test-aar.jar" && unzip -qo "$T/test-aar.jar" -d "$T/test-classes" -x 'META-INF/*'; done
rm -f "$T/test-aar.jar"
# the app's own R packages: every one the sources import
while read -r p; do pkgs+=("$p"); done < <(grep -rhoE '^import [a-z0-9_.]+\.R;?\s*$' "$B/src/main/java" | sed -E 's/import (.*)\.R;?/\1/' | sort -u | grep -v '^com.quarinex.appshell$')
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$R"; mkdir -p "$R"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  -S "$B/src/main/res" "${res_args[@]}" $([ -d "$B/src/main/assets" ] && echo -A "$B/src/main/assets") \
  -J "$R" -F "$T/resources.ap_" --extra-packages "$extra"
find "$R" -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*.*?\*/}{}gs; s{^\s*//.*\n}{}mg; s/^\s*\n//mg;'
