package app.cart;

/** The cart module, reached through AppContainer.getModuleCart(). */
public interface ModuleCart {
}
