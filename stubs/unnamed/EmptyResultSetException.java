// Stand-in for Room's androidx.room.EmptyResultSetException under the name the app uses: a query
// that must give a row gave none.
package unnamed;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
