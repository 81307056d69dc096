#!/usr/bin/env python3
"""Recomputes the files of src/main/java that stay out of the build because they don't compile yet.

Compiles the tree with javac (and the .kt files with kotlinc), drops each file that has an error,
and repeats until the rest compiles; then writes the list between the markers in pom.xml.
Needs the class path of `mvn dependency:build-classpath` and build/prepare.sh's output.
Usage: build/exclusions.py CLASSPATH_FILE KOTLINC_CLASSPATH_FILE
"""
import glob, os, re, subprocess, sys, tempfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
cp = [p for p in open(sys.argv[1]).read().strip().split(':') if 'testparameter' not in p and not re.search(r'/org/robolectric/[b-z]', p)]
cp.append('target/android/aar-classes.jar')
kotlinc = open(sys.argv[2]).read().strip()
work = tempfile.mkdtemp()

def kotlin(kts, roots=('src/main/java', 'stubs/java', 'target/android/gen')):
    out = os.path.join(work, 'kt')
    r = subprocess.run(['java', '-cp', kotlinc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect',
                        '-jvm-target', '17', '-cp', ':'.join(cp), '-d', out] + kts + list(roots),
                       capture_output=True, text=True)
    bad = {m for m in re.findall(r'^(?:e: )?(?:file://)?([^\s:]+\.kt):\d+', r.stderr + r.stdout, re.M)}
    return out, r.returncode == 0, bad

kts = sorted(glob.glob('src/main/java/**/*.kt', recursive=True))
ktout, ok, bad = kotlin(kts)
if not ok:
    # The Kotlin files that compile without the Java sources (the models need none) are kept.
    kts = [k for k in kts if not any(k.endswith(b) or b.endswith(k) for b in bad)]
    ktout, ok, _ = kotlin(kts, ()) if kts else (ktout, True, set())
    if not ok:
        kts = []
files = set(glob.glob('src/main/java/**/*.java', recursive=True))
extra = glob.glob('stubs/java/**/*.java', recursive=True) + glob.glob('target/android/gen/**/*.java', recursive=True)
while True:
    lst = os.path.join(work, 'files.txt')
    open(lst, 'w').write('\n'.join(sorted(files) + extra))
    r = subprocess.run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-Xmaxerrs', '100000', '-d', os.path.join(work, 'classes'),
                        '-cp', ':'.join(cp + [ktout]), '@' + lst], capture_output=True, text=True)
    bad = set(re.findall(r'^(src/main/java/[^:]+\.java):\d+: error', r.stderr, re.M))
    if r.returncode == 0 or not bad:
        if r.returncode != 0:
            sys.exit('javac fails outside src/main/java:\n' + r.stderr[-3000:])
        break
    files -= bad
out = sorted(set(glob.glob('src/main/java/**/*.java', recursive=True)) - files)
pom = open('pom.xml').read()
lines = ''.join(f'            <exclude>{p[len("src/main/java/"):]}</exclude>\n' for p in out)
pom = re.sub(r'(<!-- excluded:begin -->\n).*?(\s*<!-- excluded:end -->)', lambda m: m.group(1) + lines.rstrip('\n') + m.group(2), pom, flags=re.S)
ktdirs = ''.join(f'                <sourceDir>${{project.basedir}}/{d}</sourceDir>\n' for d in (['src/main/java'] if len(kts) == len(glob.glob('src/main/java/**/*.kt', recursive=True)) else sorted({os.path.dirname(k) for k in kts})))
pom = re.sub(r'(<!-- kotlin:begin -->\n).*?(\s*<!-- kotlin:end -->)', lambda m: m.group(1) + ktdirs.rstrip('\n') + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print(f'{len(out)} of {len(out) + len(files)} Java files stay out; Kotlin files built: {len(kts)}')
