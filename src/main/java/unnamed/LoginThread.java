/*
 * Reads the login screen's name and password on its own thread, trimming each and turning a null
 * value into an empty string. It then calls AccountService.login, queues task 53 and calls
 * App.afterLogin.
 */
package unnamed;

public final class LoginThread extends Thread {

    private LoginScreen owner;

    public LoginThread(LoginScreen owner) {
        this.owner = owner;
    }

    // 运行
    public final void run() {
        String username = "";
        if (owner.nameInput.value != null) {
            username = owner.nameInput.value.trim();
        }

        if (username == null) {
            username = "";
        }

        String password = "";
        if (owner.passwordInput.value != null) {
            password = owner.passwordInput.value.trim();
        }

        AccountService.login(username, password);
        App.tasks.pending = 53;
        App.afterLogin();
    }
}
