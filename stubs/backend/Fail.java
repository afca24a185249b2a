// Stand-in backend: a refused request; its message goes to the app as the reply's msg with code 0.
package backend;

public class Fail extends Exception {

    public Fail(String msg) {
        super(msg);
    }
}
