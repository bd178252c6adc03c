package unnamed;

import android.view.LayoutInflater;

/**
 * Base of the screens that use a view binding: the binding is inflated in onCreate and set as
 * the content.
 */
public abstract class BaseBindingActivity<VB extends ViewBinding> extends BaseGameActivity {
    public VB binding;

    public abstract VB inflateBinding(LayoutInflater inflater);

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void setContentView() {
        binding = inflateBinding(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public VB requireBinding() {
        if (binding == null) {
            throw new IllegalStateException("Binding is used before onCreate or after onDestroy");
        }
        return binding;
    }
}
