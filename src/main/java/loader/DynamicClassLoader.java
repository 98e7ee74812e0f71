package loader;

import java.lang.reflect.Method;

public final class DynamicClassLoader extends ClassLoader {

    public static final String selfClassName = SharedEntry.class.getName();

    public static final Class<?>[] defineParamTypes = new Class<?>[]{
            String.class, byte[].class, int.class, int.class};

    public DynamicClassLoader(ClassLoader parent) {
        super(parent);
    }

    /**
     * Defines the class in the parent loader through reflection, or in this loader if that fails.
     */
    public final Class<?> defineBytes(String name, byte[] bytes) {
        // Stays null until one of the two define paths below returns a class.
        Class<?> defineClass = null;
        try {
            // Looks up the protected defineClass(String, byte[], int, int) by its exact parameter
            // list and opens it so it can be called on another loader.
            Method m_defineClass = ClassLoader.class.getDeclaredMethod("defineClass", defineParamTypes);
            m_defineClass.setAccessible(true);
            // Defining in the parent makes the class visible to every loader that delegates to
            // that parent; the whole byte array is used, from offset zero.
            defineClass = (Class<?>) m_defineClass.invoke(getParent(), name, bytes, 0, bytes.length);
        } catch (Exception e) {
            // Any failure of the reflective path, from lookup to the call itself, lands here and
            // the class is defined in this loader instead.
            defineClass = defineClass(name, bytes, 0, bytes.length);
        }
        return defineClass;
    }

    /**
     * Hands out the already loaded {@link SharedEntry} class instead of loading it again.
     */
    @Override
    public final synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // Returning the existing class keeps a single SharedEntry type, so instances pass between
        // loaders without a ClassCastException.
        if (name.equals(selfClassName)) {
            return SharedEntry.class;
        }
        return super.loadClass(name, resolve);
    }
}
