import re,glob,os
import os as _os
root=_os.getcwd()
ST=root+'/target/fp'
_os.makedirs(ST,exist_ok=True)
ex={l.strip() for l in open(ST+'/excluded.txt') if l.strip()}
files=[f for f in glob.glob(root+'/src/main/java/**/*.java',recursive=True)+glob.glob(root+'/stubs/**/*.java',recursive=True) if os.path.relpath(f,root) not in ex]
sup={}; fq={}; abstract=set()
for f in files:
    t=open(f).read()
    pkg=re.search(r'^package ([\w.]+);',t,re.M).group(1)
    m=re.search(r'^public\s+(abstract\s+)?class\s+(\w+)(?:<[^{]*?>)?\s+extends\s+([\w.]+)',t,re.M)
    if not m: continue
    name=pkg+'.'+m.group(2)
    if m.group(1): abstract.add(name)
    s=m.group(3); imps={i.rsplit('.',1)[1]:i for i in re.findall(r'^import ([\w.]+);',t,re.M)}
    sup[name]=imps.get(s, s if '.' in s else pkg+'.'+s)
SKIP={'com.hyphenate.helpdesk.easeui.ui.BaseActivity','com.umeng.socialize.media.WBShareCallBackActivity'}
ACT={'android.app.Activity','android.support.v7.app.AppCompatActivity','android.support.v4.app.FragmentActivity','com.trello.rxlifecycle2.components.support.RxAppCompatActivity'}
acts=[]
for n in sup:
    c=n; seen=0
    while c in sup and seen<20: c=sup[c]; seen+=1
    if c in ACT and n not in abstract: acts.append(n)
acts=sorted(acts)
p=root+'/src/main/AndroidManifest.xml'
s=open(p).read()
B='        <!-- built activities with no entry of their own (tools: pipeline) -->\n'
E='        <!-- end of built activities -->\n'
if B not in s:
    s=s.replace('    </application>',B+E+'    </application>')
head,rest=s.split(B); _,tail=rest.split(E)
known={('com.galbeto.auction'+k if k.startswith('.') else k) for k in re.findall(r'android:name="([\w.]+)"',head+tail)}
new=[a for a in acts if a not in known and a not in SKIP]
add=''.join('        <activity android:name="%s" />\n'%(a[len('com.galbeto.auction'):] if a.startswith('com.galbeto.auction.') else a) for a in new)
open(p,'w').write(head+B+add+E+tail)
print('declared',len(new))
