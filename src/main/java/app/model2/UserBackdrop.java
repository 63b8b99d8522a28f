package app.model2;

/**
 * 背景图
 */
public class UserBackdrop extends UserAvatar {
}
