#!/bin/sh
# Developer tool, not part of the build: run from the project root after changing sources.
# It finds every source file that compiles (a javac fixed point), writes plain resources for the
# R fields those files use (genres.py; texts from res-texts.json), declares the built activities
# in the manifest and rewrites pom.xml's compiler excludes. Files listed in out-of-build.txt stay
# out (second copies of a class; see README).
set -e
R=$(pwd)
[ -d target/aar ] || mvn -B -q generate-sources >/dev/null
mkdir -p target/fp
[ -f target/fp/cp.list ] || mvn -B -q dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile=target/fp/cp.all >/dev/null
[ -f target/fp/cp.list ] || tr ':' '\n' < target/fp/cp.all | grep -v '\.aar$' > target/fp/cp.list
if [ ! -d target/fp/aarclasses ]; then
  mkdir -p target/fp/aarclasses
  for j in target/aar/*/classes.jar target/aar/*/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d target/fp/aarclasses; done
fi
python3 tools/dev/genres.py all >/dev/null
sh tools/aapt.sh target >/dev/null
python3 tools/dev/fixpoint.py 2>/dev/null
python3 tools/dev/genres.py built
sh tools/aapt.sh target >/dev/null
python3 tools/dev/fixpoint.py 2>/dev/null
python3 tools/dev/manifest.py
python3 tools/dev/mkexcludes.py
