package app.chat.ui3;

public abstract class Defaults {
    public static final l2.t_2 instance = new l2.t_2();
}
