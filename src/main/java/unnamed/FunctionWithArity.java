package unnamed;

/** Kotlin FunctionBase: a lambda with its number of parameters. */
public interface FunctionWithArity {
    int getArity();
}
