#!/bin/bash
# The program's start: builds, then runs the app's launcher activity in Robolectric against the backend
# stand-in (RunApp); commands come from standard input (see README).
set -euo pipefail
cd "$(dirname "$0")/.."
sh build/install-deps.sh >&2 </dev/null
mvn -B -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt >&2 </dev/null
PATH=$PWD/stubs/host/bin:$PATH exec java -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" com.zenvoto.myrisksecureapp.RunApp
