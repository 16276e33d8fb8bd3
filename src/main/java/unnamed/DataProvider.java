/*
 * Context provider that also supplies a BaseContext through getDataSource.
 */
package unnamed;

public interface DataProvider extends ContextProvider {
    BaseContext getDataSource();
}
