// Runs in the generate-sources phase (gmavenplus-plugin, dependencies of every scope resolved).
//
// 1. Every dependency of type "aar" (compile, runtime AND test scope, e.g. Robolectric's
//    androidx.test:monitor) is unpacked once to target/aars/<groupId>/<artifactId>/, and the
//    Maven Artifact object is pointed at its classes.jar with an artifact handler that says
//    "added to class path". kotlin-maven-plugin, maven-compiler-plugin and surefire build their
//    class paths from the same Artifact objects later in the build, so they all see the jars.
// 2. aapt (Debian's aapt v1) compiles src/main/res + the res/ of every compile/runtime AAR
//    against framework-res.apk into target/aapt/resources.ap_ and writes R.java for the app
//    package and (--extra-packages) for every AAR package that has an R.txt with symbols and
//    whose classes refer to their own R (library R fields are read at run time, not inlined).
//    Before that, each AAR's res/ is patched for what aapt v1 rejects but aapt2 accepts.
// 3. target/test-classes/com/android/tools/test_config.properties tells Robolectric where the
//    resource APK and the manifest are (binary resources mode).
import java.util.zip.ZipFile
import java.util.jar.JarOutputStream
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def props    = project.properties
def basedir  = project.basedir
def target   = new File(project.build.directory)
def aarRoot  = new File(target, 'aars')
def genDir   = new File(target, 'generated-sources/aapt')
def aaptOut  = new File(target, 'aapt')
def apk      = new File(aaptOut, 'resources.ap_')
def aaptExe  = (props['aapt.executable'] ?: 'aapt').toString()
def framework = (props['aapt.framework'] ?: '/usr/share/android-framework-res/framework-res.apk').toString()
if (!new File(framework).isFile()) {
    throw new IllegalStateException("${framework} not found: run 'apt-get install aapt android-framework-res' (see README.md)")
}
// API level of framework-res.apk (Debian 12: 29). Resource dirs for newer API levels are left out.
def detectApi = {
    try {
        def p = new ProcessBuilder(aaptExe, 'dump', 'badging', framework).redirectErrorStream(true).start()
        def out = p.inputStream.text
        p.waitFor()
        def m = out =~ /versionCode='(\d+)'/
        return m.find() ? (m.group(1) as int) : null
    } catch (IOException e) {
        throw new IllegalStateException("cannot run '${aaptExe}': run 'apt-get install aapt android-framework-res' (see README.md)", e)
    }
}
def maxApi   = (props['aapt.maxResApi'] ?: detectApi() ?: 29) as int
def appPkg   = props['android.package']
def manifest = new File(basedir, 'src/main/AndroidManifest.xml')
def appRes   = new File(basedir, 'src/main/res')
def appAssets = new File(basedir, 'src/main/assets')
// re-unpack when this script changes (it also patches what it unpacks)
def scriptFile = new File(basedir, 'src/build/android.groovy')
def scriptStamp = "${scriptFile.length()}-${scriptFile.lastModified()}"

// A res/ sub-directory whose qualifiers ask for a newer API level than framework-res knows
// (e.g. values-v31 in core-splashscreen) cannot be linked by aapt v1: leave it out.
def tooNew = { String dirName ->
    dirName.split('-').drop(1).any { q -> (q ==~ /v\d+/) && (q.substring(1) as int) > maxApi }
}

// aapt v1 rejects what aapt2 accepts: a framework attribute re-declared WITH a format inside a
// declare-styleable, e.g. constraintlayout 2.x: <attr format="dimension" name="android:translationX"/>
// -> 'Attribute "android:translationX" has already been defined'. The format is meaningless
// there (the framework defines it), so drop it.
def sanitizeValues = { File f, String aarName ->
    def text = f.getText('UTF-8')
    int n = 0
    def fixed = text.replaceAll(/<attr\b[^>]*>/) { String tag ->
        if (tag.contains('name="android:') && tag.contains('format=')) { n++; return tag.replaceAll(/\s+format="[^"]*"/, '') }
        return tag
    }
    // aapt2 shorthand <id name="x"/> (lifecycle 2.5, savedstate) -> aapt v1 <item type="id" name="x"/>
    fixed = fixed.replaceAll(/<id(\s+name="[^"]*")\s*\/>/) { all, nm -> n++; "<item type=\"id\"${nm}/>" }
    if (n > 0) {
        f.setText(fixed, 'UTF-8')
        log.info("aapt: ${aarName}!${f.parentFile.name}/${f.name}: ${n} aapt2-only construct(s) rewritten")
    }
}

// aapt v1 wants "@+id/x" for an id that is first used before it is declared (aapt2 does not):
// material 1.4.0's layouts use "@id/x" forward references. "@+id/x" means the same thing.
def sanitizeXml = { File f, String aarName ->
    def text = f.getText('UTF-8')
    if (text.contains('"@id/')) {
        f.setText(text.replace('"@id/', '"@+id/'), 'UTF-8')
        log.debug("aapt: ${aarName}!${f.parentFile.name}/${f.name}: @id/ -> @+id/")
    }
}

def leftOut = new LinkedHashSet<String>()
def unpack = { File aar, File dir ->
    new ZipFile(aar).withCloseable { zip ->
        zip.entries().each { e ->
            def name = e.name
            def m = name =~ /^res\/([^\/]+)\//
            if (m.find() && tooNew(m.group(1))) {
                if (e.isDirectory() || name.count('/') == 2) {
                    def d = "${aar.name}!res/${m.group(1)}/".toString()
                    if (leftOut.add(d)) log.info("aapt: leaving out ${d} (API > ${maxApi})")
                }
                return
            }
            def out = new File(dir, name)
            if (e.isDirectory()) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            zip.getInputStream(e).withCloseable { ins -> out.withOutputStream { it << ins } }
            if (name ==~ /res\/values[^\/]*\/[^\/]+\.xml/) sanitizeValues(out, aar.name)
            else if (name ==~ /res\/[^\/]+\/[^\/]+\.xml/) sanitizeXml(out, aar.name)
        }
    }
}

def readPackage = { File mf ->
    def doc = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(mf)
    doc.documentElement.getAttribute('package')
}

// does any class in the jar refer to <pkg>.R or one of its inner classes?
def usesOwnR = { File jar, String pkg ->
    def needle = pkg.replace('.', '/') + '/R$'
    new ZipFile(jar).withCloseable { zip ->
        zip.entries().any { e ->
            e.name.endsWith('.class') && zip.getInputStream(e).withCloseable { new String(it.bytes, 'ISO-8859-1') }.contains(needle)
        }
    }
}

def handler = new DefaultArtifactHandler('aar')
handler.extension = 'aar'
handler.language = 'java'
handler.addedToClasspath = true

def resDirs = []
def assetDirs = []
def extraPackages = new LinkedHashSet<String>()

project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}/${a.artifactId}")
    def stamp = new File(dir, '.unpacked-from')
    def key = "${a.file.absolutePath}|${a.file.length()}|${a.file.lastModified()}|${maxApi}|${scriptStamp}".toString()
    if (!stamp.exists() || stamp.text != key) {
        dir.deleteDir()
        dir.mkdirs()
        unpack(a.file, dir)
        stamp.text = key
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) {                       // an AAR may ship no code at all
        new JarOutputStream(new FileOutputStream(classes)).close()
    }
    def libs = new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }
    if (libs) {
        throw new IllegalStateException("${a}: libs/*.jar inside an AAR is not handled: ${libs}")
    }
    a.file = classes
    a.artifactHandler = handler

    if (a.scope in ['compile', 'runtime']) {
        def res = new File(dir, 'res')
        if (res.isDirectory() && res.list().length > 0) resDirs << res
        def assets = new File(dir, 'assets')
        if (assets.isDirectory() && assets.list().length > 0) assetDirs << assets
        def rtxt = new File(dir, 'R.txt')
        if (rtxt.isFile() && rtxt.length() > 0) {
            def pkg = readPackage(new File(dir, 'AndroidManifest.xml'))
            if (pkg && pkg != appPkg && usesOwnR(classes, pkg)) extraPackages << pkg
        }
    }
}

(props['android.extraPackages'] ?: '').toString().split(',').findAll { it }.each { extraPackages << it }

// ---- aapt ----
genDir.deleteDir(); genDir.mkdirs(); aaptOut.mkdirs()
def cmd = [aaptExe, 'package', '-f', '-m', '--auto-add-overlay',
           '-M', manifest.path, '-I', framework,
           '-J', genDir.path, '-F', apk.path, '--output-text-symbols', aaptOut.path]
cmd += ['-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
assetDirs.each { cmd += ['-A', it.path] }
if (extraPackages) cmd += ['--extra-packages', extraPackages.join(':')]
// one option (and its value) per line, for reading
def pretty = new StringBuilder(cmd[0] + ' ' + cmd[1])
cmd.drop(2).each { String arg -> pretty.append(arg.startsWith('-') ? " \\\n  ${arg}" : " ${arg}") }
new File(aaptOut, 'aapt-command.txt').text = pretty.toString() + '\n'
log.info("aapt: framework API ${maxApi}, ${resDirs.size()} library res dirs, R for ${appPkg} + ${extraPackages.size()} library packages")
def t0 = System.currentTimeMillis()
def proc = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
def output = proc.inputStream.text
def rc = proc.waitFor()
if (rc != 0) {
    log.error(output)
    throw new IllegalStateException("aapt failed with exit code ${rc}; command in ${aaptOut}/aapt-command.txt")
}
def noise = output.readLines().findAll { it.contains('has no default translation') }
output.readLines().findAll { it.trim() && !it.contains('has no default translation') }.each { log.warn("aapt: ${it}") }
if (noise) log.info("aapt: ${noise.size()} 'has no default translation' warnings not shown")
log.info("aapt: done in ${System.currentTimeMillis() - t0} ms -> ${apk}")
project.addCompileSourceRoot(genDir.path)
project.addCompileSourceRoot(new File(basedir, 'stubs').path)   // stand-ins (README), compiled with the app

// ---- Robolectric build-system properties (binary resources mode) ----
def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def p = new Properties()
p['android_merged_manifest'] = manifest.absolutePath
p['android_resource_apk'] = apk.absolutePath
p['android_custom_package'] = appPkg
cfg.withOutputStream { p.store(it, 'written by src/build/android.groovy') }
