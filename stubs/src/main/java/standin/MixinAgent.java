// Stand-in for the mod loader's mixin service: an agent weaving the mods' mixins for the side named.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.*;
import java.lang.instrument.*;
import java.net.*;
import java.nio.file.*;
import java.security.ProtectionDomain;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class MixinAgent extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
	public record ModFile(Path root, Config toml) { }
	private static List<ModFile> modFiles;
	public static final List<String> applied = new ArrayList<>();
	private static IMixinTransformerFactory factory;
	private static IConsumer<Phase> phases;
	private static final Map<IPropertyKey, Object> properties = new HashMap<>();
	private static final List<String> SKIPPED = List.of("java/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/", "com/google/", "org/junit/", "org/apache/", "standin/");

	public static synchronized List<ModFile> modFiles() throws IOException {
		if (modFiles == null) {
			modFiles = new ArrayList<>();
			// Mods are found here only through META-INF/neoforge.mods.toml on the system
			// classpath, not also in a mods folder as NeoForge does.
			for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
				URI root = URI.create(url.toString().replace("META-INF/neoforge.mods.toml", ""));
				Path path = "jar".equals(root.getScheme()) ? FileSystems.newFileSystem(root, Map.of()).getPath("/") : Path.of(root);
				modFiles.add(new ModFile(path, TomlFormat.instance().createParser().parse(url)));
			}
		}
		return modFiles;
	}

	public static void premain(String side, Instrumentation instrumentation) throws IOException {
		MixinBootstrap.init();
		// The side comes from the agent argument here rather than from the distribution the loader
		// detects.
		MixinEnvironment.getDefaultEnvironment().setSide("server".equals(side) ? MixinEnvironment.Side.SERVER : MixinEnvironment.Side.CLIENT);
		for (ModFile file : modFiles()) {
			for (Config mixins : file.toml().<List<Config>>getOrElse("mixins", List.of())) {
				Mixins.addConfiguration(mixins.get("config"));
				applied.add(mixins.get("config") + " (" + MixinEnvironment.getDefaultEnvironment().getSide() + ")");
			}
		}
		phases.accept(Phase.INIT);
		phases.accept(Phase.DEFAULT);
		IMixinTransformer transformer = factory.createTransformer();
		instrumentation.addTransformer(new ClassFileTransformer() {
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				if (loader == null || name == null || SKIPPED.stream().anyMatch(name::startsWith)) return null;
				try {
					return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
				} catch (Throwable t) {
					// The JVM ignores what a transformer throws and defines the class unwoven: say so.
					t.printStackTrace();
					return null;
				}
			}
		});
	}

	public String getName() { return "standin"; }
	public boolean isValid() { return true; }
	public void offer(IMixinInternal internal) { if (internal instanceof IMixinTransformerFactory f) factory = f; super.offer(internal); }
	public void wire(Phase phase, IConsumer<Phase> consumer) { super.wire(phase, consumer); phases = consumer; }
	protected ILogger createLogger(String name) { return new LoggerAdapterJava(name); }
	public IClassProvider getClassProvider() { return this; }
	public IClassBytecodeProvider getBytecodeProvider() { return this; }
	public ITransformerProvider getTransformerProvider() { return null; }
	public IClassTracker getClassTracker() { return null; }
	public IMixinAuditTrail getAuditTrail() { return null; }
	public Collection<String> getPlatformAgents() { return List.of(); }
	public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
	public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
	public URL[] getClassPath() { return new URL[0]; }
	public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name); }
	public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, ClassLoader.getSystemClassLoader()); }
	public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }
	public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
	public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException { return getClassNode(name, runTransformers, 0); }

	/** Read from the class file, never by loading the class. */
	public ClassNode getClassNode(String name, boolean runTransformers, int flags) throws ClassNotFoundException, IOException {
		try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) throw new ClassNotFoundException(name);
			ClassNode node = new ClassNode();
			new ClassReader(in).accept(node, flags);
			return node;
		}
	}

	public IPropertyKey resolveKey(String name) { return new Key(name); }
	public <T> T getProperty(IPropertyKey key) { return (T) properties.get(key); }
	public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
	public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) properties.getOrDefault(key, defaultValue); }
	public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(properties.get(key), defaultValue); }
	private record Key(String name) implements IPropertyKey { }
}
