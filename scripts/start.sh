#!/usr/bin/env bash
# Starts the database (schema and seed on first start), the stand-ins and the server on port 9001.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/db.sh tch
mvn -B -q -DskipTests install
mvn -B -q -f alremex/pom.xml dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
cd alremex
cp="target/classes:../stubs/target/classes:../mpos/target/classes:$(cat target/classpath.txt)"
pids=()
trap 'kill "${pids[@]}" 2>/dev/null || true' EXIT
for standin in $(cat ../stubs/standins.txt 2>/dev/null); do
	java -cp "$cp" "$standin" &
	pids+=($!)
done
java -cp "$cp" com.alremex.tch.server.TcpServer
