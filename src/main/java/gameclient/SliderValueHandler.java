/*
 * Sets widget 56510's scale to the slider value divided by 100 in float arithmetic, so 150 gives
 * 1.5; it is always enabled.
 */
package gameclient;

final class SliderValueHandler implements Handler {
    SliderValueHandler() {
    }

    @Override
    public void handle(IntSource intSource) {
        int sliderValue = intSource.getValue();
        float scaledValue = sliderValue / 100.0f;
        ClientState.widgets[56510].scale = scaledValue;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
