package translation;

public interface LangChangeCallback {
}
