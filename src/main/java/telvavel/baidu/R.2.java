package telvavel.baidu;

public final class R {
}
