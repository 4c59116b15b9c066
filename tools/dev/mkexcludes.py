import re,sys
import os as _os
root=_os.getcwd()
ST=root+'/target/fp'
_os.makedirs(ST,exist_ok=True)
ex=[l.strip() for l in open(ST+'/excluded.txt') if l.strip()]
pats=[]
for e in ex:
    if e.startswith('src/main/java/'): pats.append(e[len('src/main/java/'):])
    elif e.startswith('stubs/'): pats.append(e[len('stubs/'):])
p=open(root+'/pom.xml').read()
body=''.join('            <exclude>%s</exclude>\n'%x for x in sorted(pats))
p=re.sub(r'(<!-- second copies out of the build for good \(README, tools/dev/out-of-build.txt\) -->\n          <excludes>\n)(.*?)(          </excludes>)',lambda m:m.group(1)+body+m.group(3),p,flags=re.S)
open(root+'/pom.xml','w').write(p)
print(len(pats),'excludes')
