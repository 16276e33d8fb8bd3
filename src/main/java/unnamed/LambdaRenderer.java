package unnamed;

/** Kotlin Reflection.renderLambdaToString: a lambda shown by its function type. */
public final class LambdaRenderer {
    public static String renderLambdaToString(Object lambda) {
        java.lang.reflect.Type[] interfaces = lambda.getClass().getGenericInterfaces();
        return interfaces.length > 0 ? interfaces[0].toString() : lambda.getClass().getName();
    }
}
