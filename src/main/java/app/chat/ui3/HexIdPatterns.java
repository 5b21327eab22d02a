package app.chat.ui3;

public abstract class HexIdPatterns {
   public static final qa.i_2 hexIdPattern = new qa.i_2("[0-9a-f]{32}");
}
