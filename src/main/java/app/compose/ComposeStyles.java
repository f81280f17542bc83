package app.compose;

public abstract class ComposeStyles {
   public static final O0.c_2 defaultStyle;

   static {
      // Built once at class initialization and shared by every reader.
      defaultStyle = new O0.c_2(VisibilityContent.INSTANCE, false, -5222763);
      ButtonContent buttonStyleDefault = ButtonContent.defaultInstance;
      new O0.c_2(buttonStyleDefault, false, -281581096);
      ButtonContent buttonStyleAlternate = ButtonContent.alternateInstance;
      new O0.c_2(buttonStyleAlternate, false, -1967516000);
   }
}
