/*
 * On and off contract shared by the camera2 and legacy torch classes.
 */
package app.torch;

public interface TorchController {
    void turnOn();
    void turnOff();
}
