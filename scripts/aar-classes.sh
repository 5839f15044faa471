#!/usr/bin/env bash
# Puts the classes of the AARs copied by Maven on the class path: classes.jar and libs/*.jar of each AAR in
# target/aar/main go into target/classes, those only in target/aar/test into target/test-classes.
set -euo pipefail
cd "$(dirname "$0")/.."

unpack() { # aar, destination
  local tmp jar
  tmp=$(mktemp -d)
  unzip -qo "$1" classes.jar 'libs/*.jar' -d "$tmp" || [ $? -eq 11 ]   # 11: the AAR has no such entry
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' \
      'module-info.class' 'META-INF/versions/*' || [ $? -eq 11 ]
  done
  rm -rf "$tmp"
}

mkdir -p target/classes target/test-classes
for aar in target/aar/main/*.aar; do
  unpack "$aar" target/classes
done
for aar in target/aar/test/*.aar; do
  [ -f "target/aar/main/$(basename "$aar")" ] || unpack "$aar" target/test-classes
done
