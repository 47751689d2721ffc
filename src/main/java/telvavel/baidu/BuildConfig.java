package telvavel.baidu;

final public class BuildConfig {
}
