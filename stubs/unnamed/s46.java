// Stand-in for androidx.lifecycle.MutableLiveData under its obfuscated name s46.
package unnamed;

public class s46<T> extends androidx.lifecycle.MutableLiveData<T> {
    public s46() {
        super();
    }

    public s46(T value) {
        super(value);
    }
}
