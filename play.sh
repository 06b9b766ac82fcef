#!/usr/bin/env bash
# Plays one session of the example game under Robolectric: bash play.sh [session.properties]
set -e
session=$(realpath "${1:-$(dirname "$0")/src/test/resources/session.properties}")
cd "$(dirname "$0")"
mvn -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt
exec java -cp "target/test-classes:target/classes:$(cat target/classpath.txt):target/aar/monitor/classes.jar" \
	-Drobolectric.usePreinstrumentedJars=false -Dsession="$session" org.junit.runner.JUnitCore com.wt.game.PlaySession
