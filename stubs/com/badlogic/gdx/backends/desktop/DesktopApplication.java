// Stand-in for a libGDX desktop backend: runs one ApplicationListener in a Swing window drawn with
// Java2D, or headless with frames stepped and input injected by tests.
package com.badlogic.gdx.backends.desktop;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Timer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * In a window, frames run on the Swing event thread at about 60 fps: posted runnables, timers,
 * render, repaint. Headless, create() runs in the constructor and {@link #step(int)} runs frames of
 * 1/60 s. Touches are pointer 0 in screen coordinates (origin top-left, y down); Escape and
 * Backspace are the back key. As on a phone, minimising the window pauses the game and restoring
 * it resumes it, and a back key the game does not catch ends it. What the window's loop throws is
 * printed and ends the program.
 */
public class DesktopApplication implements Application {
    private static final float HEADLESS_DELTA = 1 / 60f;

    private final ApplicationListener listener;
    private final ApplicationType type;
    private final BufferedImage frame;
    private final DesktopGraphics graphics = new DesktopGraphics();
    private final DesktopInput input = new DesktopInput();
    private final DesktopGl gl = new DesktopGl();
    private final Files files = new Files();
    private final Map<String, Preferences> preferences = new HashMap<>();
    private final List<Runnable> runnables = new ArrayList<>();
    private float deltaTime;
    private int fps;
    private long eventTime;
    private javax.swing.Timer loop;
    private JFrame window;
    private boolean ended;

    /** Runs the listener as an application of the given type; the desktop launcher passes Desktop. */
    public DesktopApplication(ApplicationListener listener, int width, int height, boolean headless,
            ApplicationType type) {
        this.listener = listener;
        this.type = type;
        frame = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        if (headless) {
            start();
        } else {
            SwingUtilities.invokeLater(this::openWindow);
        }
    }

    private void start() {
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.input = input;
        Gdx.files = files;
        Gdx.gl = gl;
        listener.create();
        listener.resize(frame.getWidth(), frame.getHeight());
    }

    private void openWindow() {
        window = new JFrame();
        JPanel panel = new JPanel() {
            @Override
            protected void paintComponent(Graphics screen) {
                screen.drawImage(frame, 0, 0, null);
            }
        };
        panel.setPreferredSize(new Dimension(frame.getWidth(), frame.getHeight()));
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                eventTime = System.nanoTime();
                guarded(() -> touchDown(e.getX(), e.getY()));
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                eventTime = System.nanoTime();
                guarded(() -> touchUp(e.getX(), e.getY()));
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                eventTime = System.nanoTime();
                guarded(() -> touchDragged(e.getX(), e.getY()));
            }
        };
        panel.addMouseListener(mouse);
        panel.addMouseMotionListener(mouse);
        panel.setFocusable(true);
        panel.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (isBackKey(e)) {
                    guarded(() -> keyDown(Input.BACK));
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {
                if (isBackKey(e)) {
                    guarded(() -> keyUp(Input.BACK));
                }
            }
        });
        window.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        window.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                end();
            }

            @Override
            public void windowIconified(WindowEvent e) {
                guarded(() -> minimised(true));
            }

            @Override
            public void windowDeiconified(WindowEvent e) {
                guarded(() -> minimised(false));
            }
        });
        window.setResizable(false);
        window.add(panel);
        window.pack();
        window.setLocationRelativeTo(null);
        window.setVisible(true);
        panel.requestFocusInWindow();
        guarded(this::start);
        long[] last = {System.nanoTime(), System.nanoTime()};
        int[] frames = {0};
        loop = new javax.swing.Timer(16, e -> {
            long now = System.nanoTime();
            guarded(() -> frame((now - last[0]) / 1e9f));
            last[0] = now;
            frames[0]++;
            if (now - last[1] >= 1_000_000_000L) {
                fps = frames[0];
                frames[0] = 0;
                last[1] = now;
            }
            panel.repaint();
        });
        loop.start();
    }

    /** Runs the game's code on the window's thread; what it throws is printed and ends the program. */
    private void guarded(Runnable gameCode) {
        try {
            gameCode.run();
        } catch (RuntimeException | Error e) {
            e.printStackTrace();
            if (loop != null) {
                loop.stop();
            }
            window.dispose();
            System.exit(1);
        }
    }

    /** Pauses and disposes of the game, and closes its window, as a phone closes an app. */
    private void end() {
        if (ended) {
            return;
        }
        ended = true;
        if (loop != null) {
            loop.stop();
        }
        listener.pause();
        listener.dispose();
        if (window != null) {
            window.dispose();
        }
    }

    /** Whether the game has ended: its window closed, or a back key it did not catch. */
    public boolean isEnded() {
        return ended;
    }

    /** The window is minimised (the game pauses) or restored (the game resumes). */
    public void minimised(boolean minimised) {
        if (minimised) {
            listener.pause();
        } else {
            listener.resume();
        }
    }

    private static boolean isBackKey(KeyEvent e) {
        return e.getKeyCode() == KeyEvent.VK_ESCAPE || e.getKeyCode() == KeyEvent.VK_BACK_SPACE;
    }

    private void frame(float delta) {
        deltaTime = delta;
        List<Runnable> posted;
        synchronized (runnables) {
            posted = new ArrayList<>(runnables);
            runnables.clear();
        }
        for (Runnable runnable : posted) {
            runnable.run();
        }
        Timer.update(delta);
        listener.render();
    }

    /** Headless: runs the frames, each of 1/60 s. */
    public void step(int frames) {
        step(frames, HEADLESS_DELTA);
    }

    /** Headless: runs the frames, each of the given seconds, as a slower machine would. */
    public void step(int frames, float seconds) {
        fps = Math.round(1 / seconds);
        for (int n = 0; n < frames; n++) {
            eventTime += (long) (seconds * 1e9);
            frame(seconds);
        }
    }

    public void touchDown(int x, int y) {
        input.touched = true;
        if (input.processor != null) {
            input.processor.touchDown(x, y, 0, 0);
        }
    }

    public void touchUp(int x, int y) {
        input.touched = false;
        if (input.processor != null) {
            input.processor.touchUp(x, y, 0, 0);
        }
    }

    public void touchDragged(int x, int y) {
        if (input.processor != null) {
            input.processor.touchDragged(x, y, 0);
        }
    }

    /** A key is pressed; a back key the game does not catch as it arrives then ends the game. */
    public void keyDown(int keycode) {
        boolean caught = input.catchBackKey;
        if (input.processor != null) {
            input.processor.keyDown(keycode);
        }
        if (keycode == Input.BACK && !caught) {
            end();
        }
    }

    public void keyUp(int keycode) {
        if (input.processor != null) {
            input.processor.keyUp(keycode);
        }
    }

    @Override
    public void log(String tag, String msg) {
        System.out.println(tag + ": " + msg);
    }

    /** The preferences of the name, kept in {@code <gdx.files.dir>/.prefs/<name>}. */
    @Override
    public Preferences getPreferences(String name) {
        return preferences.computeIfAbsent(name, n -> new Preferences(new File(new File(Files.dir(), ".prefs"), n)));
    }

    @Override
    public com.badlogic.gdx.Graphics getGraphics() {
        return graphics;
    }

    @Override
    public ApplicationType getType() {
        return type;
    }

    @Override
    public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    private class DesktopGraphics implements com.badlogic.gdx.Graphics {
        @Override
        public int getWidth() {
            return frame.getWidth();
        }

        @Override
        public int getHeight() {
            return frame.getHeight();
        }

        @Override
        public int getFramesPerSecond() {
            return fps;
        }

        @Override
        public float getDeltaTime() {
            return deltaTime;
        }

        @Override
        public BufferedImage getFrame() {
            return frame;
        }
    }

    private class DesktopInput implements Input {
        private InputProcessor processor;
        private boolean touched;
        private boolean catchBackKey;

        @Override
        public void setInputProcessor(InputProcessor newProcessor) {
            processor = newProcessor;
        }

        @Override
        public void vibrate(long[] pattern) {
            DesktopApplication.this.log("Input", "vibrate " + Arrays.toString(pattern));
        }

        @Override
        public void vibrate(int milliseconds) {
            DesktopApplication.this.log("Input", "vibrate " + milliseconds + " ms");
        }

        /** The back key reaches the processor either way; one not caught also ends the game. */
        @Override
        public void setCatchBackKey(boolean catchBackKey) {
            this.catchBackKey = catchBackKey;
        }

        @Override
        public boolean isTouched() {
            return touched;
        }

        @Override
        public long getCurrentEventTime() {
            return eventTime;
        }
    }

    private class DesktopGl implements GL20 {
        private Color clearColor = Color.BLACK;
        private int packAlignment = 4;

        @Override
        public void glClearColor(float red, float green, float blue, float alpha) {
            clearColor = new Color(red, green, blue, alpha);
        }

        @Override
        public void glClear(int mask) {
            if ((mask & 0x4000) != 0) {
                Graphics2D g2 = frame.createGraphics();
                g2.setColor(clearColor);
                g2.fillRect(0, 0, frame.getWidth(), frame.getHeight());
                g2.dispose();
            }
        }

        @Override
        public void glPixelStorei(int name, int value) {
            if (name == 3333) {
                packAlignment = value;
            }
        }

        @Override
        public void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
            ByteBuffer bytes = (ByteBuffer) pixels;
            int rowLength = (width * 4 + packAlignment - 1) / packAlignment * packAlignment;
            int base = bytes.position();
            for (int row = 0; row < height; row++) {
                int frameY = frame.getHeight() - 1 - (y + row);
                for (int column = 0; column < width; column++) {
                    int argb = frame.getRGB(x + column, frameY);
                    int at = base + row * rowLength + column * 4;
                    bytes.put(at, (byte) (argb >> 16));
                    bytes.put(at + 1, (byte) (argb >> 8));
                    bytes.put(at + 2, (byte) argb);
                    bytes.put(at + 3, (byte) (argb >> 24));
                }
            }
        }
    }
}
