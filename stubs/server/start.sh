#!/usr/bin/env sh
# Starts the replacement server (stubs/server/java/brirerio/server/ReplacementServer.java) in the
# foreground. Usage: stubs/server/start.sh [port]. Without a port it takes the port of
# BRIRERIO_SERVER, else 8089. Other settings: BRIRERIO_KEY (checked key, default local-key),
# BRIRERIO_DATA (data set, default stubs/server/data/dataset.json). Gson comes from the local
# Maven repository (GSON_JAR overrides).
set -e
cd "$(dirname "$0")/../.."
gson=${GSON_JAR:-$HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar}
out=target/replacement-server
mkdir -p "$out"
javac -nowarn -d "$out" -cp "$gson" stubs/server/java/brirerio/server/*.java
exec java -cp "$out:$gson" brirerio.server.ReplacementServer "$@"
