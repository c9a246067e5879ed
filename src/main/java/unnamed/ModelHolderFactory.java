/*
 * A ModelFactory that wraps each given string in a new BaseModelHolder.
 */
package unnamed;

public class ModelHolderFactory implements ModelFactory {
    @Override
    public BaseModelHolder create(String str) {
        return new BaseModelHolder(str);
    }
}
