package com.quarinex.component.banner;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import app.track.AddressService;

import com.haiziwang.base.ServiceLocator;
import com.quarinex.component.file.FileUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import kotlin.Metadata;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

@Metadata(k = 1, mv = {1, 5, 1}, d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0007\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c0\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\f\u001a\u00020\rJ\u0006\u0010\u000e\u001a\u00020\u0005J\u0006\u0010\u000f\u001a\u00020\u0005J\u0006\u0010\u0010\u001a\u00020\rJ\u0006\u0010\u0011\u001a\u00020\rJ\u0006\u0010\u0012\u001a\u00020\rJ\u0006\u0010\u0013\u001a\u00020\rJ.\u0010\u0014\u001a\u00020\r2\u0012\u0010\u000f\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\r0\u00152\u0012\u0010\u0016\u001a\u000e\u0012\u0004\u0012\u00020\u0017\u0012\u0004\u0012\u00020\r0\u0015J\u0016\u0010\u0018\u001a\u00020\r2\u0006\u0010\u0019\u001a\u00020\u00052\u0006\u0010\u001a\u001a\u00020\u0005J\u000e\u0010\u001b\u001a\u00020\r2\u0006\u0010\u001c\u001a\u00020\u0005J\u0006\u0010\u001d\u001a\u00020\rJ\u0016\u0010\u001e\u001a\u00020\r2\u0006\u0010\u001f\u001a\u00020 2\u0006\u0010!\u001a\u00020\u000bR\u0019\u0010\u0003\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00050\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0003\u0010\u0006R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\n\u001a\u0004\u0018\u00010\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\"", d2 = {"Lcom/quarinex/component/banner/KwBannerVideoPlayerManager;", "", "()V", "isMuteLiveData", "Landroidx/lifecycle/MutableLiveData;", "", "()Landroidx/lifecycle/MutableLiveData;", "mTXVodPlayer", "Lcom/tencent/rtmp/TXVodPlayer;", "userPause", "videoUrl", "", "initPlayer", "", "isMute", "isPlaying", "pausePlay", "releasePlayer", "removeListener", "resumePlay", "setListener", "Lkotlin/Function1;", "onReceiveRatio", "", "setMute", "mute", "musicPriority", "setUserPauseState", "pause", "stopVideoPlay", "switchSurfaceAndUrl", "surface", "Lcom/tencent/rtmp/ui/TXCloudVideoView;", "url", "component_release"}, xi = 48)
public final class BannerVideoPlayerManager {
    private static TXVodPlayer player;
    private static String videoUrl;
    private static boolean userPaused;
    public static final BannerVideoPlayerManager INSTANCE = new BannerVideoPlayerManager();
    private static final MutableLiveData<Boolean> muteLiveData = new MutableLiveData<>(Boolean.valueOf(true));

    private BannerVideoPlayerManager() {}

    public static final boolean isUserPaused() {
        return userPaused;
    }

    public static final TXVodPlayer getPlayer() {
        return player;
    }

    public final MutableLiveData<Boolean> isMuteLiveData() {
        return muteLiveData;
    }

    public final void initPlayer() {
        if (BannerVideoPlayerManager.player == null) {
            videoUrl = null;
            TXVodPlayer newPlayer = new TXVodPlayer(ServiceLocator.getService(AddressService.class).getContext().getApplicationContext());
            BannerVideoPlayerManager.player = newPlayer;
            if (newPlayer != null) {
                newPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
            }
            TXVodPlayer vodPlayer = BannerVideoPlayerManager.player;
            if (vodPlayer != null) {
                vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            }
            TXVodPlayConfig config = new TXVodPlayConfig();
            config.setCacheFolderPath(Intrinsics.stringPlus(FileUtils.getCacheDirPath(ServiceLocator.getService(AddressService.class)
                    .getContext().getApplicationContext()), "bannerItemVideo/"));
            config.setMaxCacheItems(5);
            config.setTimeout(5);
            TXVodPlayer vodPlayer1 = BannerVideoPlayerManager.player;
            if (vodPlayer1 != null) {
                vodPlayer1.setConfig(config);
            }
            TXVodPlayer vodPlayer2 = BannerVideoPlayerManager.player;
            if (vodPlayer2 != null) {
                vodPlayer2.setLoop(true);
            }
            Boolean value = muteLiveData.getValue();
            setMute((value == null ? Boolean.valueOf(true) : value).booleanValue(), true);
        }
    }

    public final void releasePlayer() {
        TXVodPlayer vodPlayer = BannerVideoPlayerManager.player;
        if (vodPlayer != null) {
            vodPlayer.stopPlay(true);
        }
        TXVodPlayer vodPlayer1 = BannerVideoPlayerManager.player;
        if (vodPlayer1 != null) {
            vodPlayer1.setPlayListener(null);
        }
        TXVodPlayer vodPlayer2 = BannerVideoPlayerManager.player;
        if (vodPlayer2 != null) {
            vodPlayer2.setPlayerView((TXCloudVideoView) null);
        }
        BannerVideoPlayerManager.player = null;
    }

    // The musicPriority argument is ignored.
    public final void setMute(boolean mute, boolean musicPriority) {
        initPlayer();
        muteLiveData.setValue(Boolean.valueOf(mute));
        TXVodPlayer vodPlayer = BannerVideoPlayerManager.player;
        if (vodPlayer != null) {
            vodPlayer.setMute(mute);
        }
    }

    public final boolean isMute() {
        Boolean value = muteLiveData.getValue();
        return value == null ? true : value;
    }

    public final boolean isPlaying() {
        TXVodPlayer vodPlayer = BannerVideoPlayerManager.player;
        return vodPlayer == null ? false : vodPlayer.isPlaying();
    }

    public final void setUserPauseState(boolean pause) {
        userPaused = pause;
    }

    public final void pausePlay() {
        String url = videoUrl;
        int zero = 0;
        if ((url != null && url.length() != 0 ? 0 : 1) == 0) {
            TXVodPlayer vodPlayer = BannerVideoPlayerManager.player;
            if ((vodPlayer != null && vodPlayer.isPlaying() ? 1 : zero) != 0) {
                TXVodPlayer vodPlayer1 = BannerVideoPlayerManager.player;
                if (vodPlayer1 != null) {
                    vodPlayer1.pause();
                }
            }
        }
    }

    public final void resumePlay() {
        initPlayer();
        String url = videoUrl;
        int zero = 0;
        if ((url != null && url.length() != 0 ? 0 : 1) == 0) {
            TXVodPlayer vodPlayer = BannerVideoPlayerManager.player;
            if ((vodPlayer != null && !vodPlayer.isPlaying() ? 1 : zero) != 0 && !userPaused) {
                Boolean value = muteLiveData.getValue();
                setMute((value == null ? Boolean.valueOf(true) : value).booleanValue(), true);
                TXVodPlayer vodPlayer1 = BannerVideoPlayerManager.player;
                if (vodPlayer1 != null) {
                    vodPlayer1.resume();
                }
            }
        }
    }

    public final void stopVideoPlay() {
        videoUrl = null;
        TXVodPlayer vodPlayer = BannerVideoPlayerManager.player;
        if (vodPlayer != null) {
            vodPlayer.stopPlay(false);
        }
    }

    public final void switchSurfaceAndUrl(TXCloudVideoView surface, String url) {
        Intrinsics.checkNotNullParameter(surface, "surface");
        Intrinsics.checkNotNullParameter(url, "url");
        initPlayer();
        TXVodPlayer vodPlayer = BannerVideoPlayerManager.player;
        if (vodPlayer != null) {
            vodPlayer.setPlayerView(surface);
        }
        if (!Intrinsics.areEqual(videoUrl, url)) {
            videoUrl = url;
            TXVodPlayer vodPlayer1 = BannerVideoPlayerManager.player;
            if (vodPlayer1 != null) {
                vodPlayer1.stopPlay(true);
            }
            TXVodPlayer vodPlayer2 = BannerVideoPlayerManager.player;
            if (vodPlayer2 != null) {
                vodPlayer2.setAutoPlay(true);
            }
            Boolean value = muteLiveData.getValue();
            setMute((value == null ? Boolean.valueOf(true) : value).booleanValue(), true);
            TXVodPlayer vodPlayer3 = BannerVideoPlayerManager.player;
            if (vodPlayer3 != null) {
                vodPlayer3.startVodPlay(url);
            }
        } else {
            TXVodPlayer vodPlayer1 = BannerVideoPlayerManager.player;
            if ((vodPlayer1 != null && vodPlayer1.isPlaying() ? 1 : 0) == 0 && !userPaused) {
                Boolean value = muteLiveData.getValue();
                setMute((value == null ? Boolean.valueOf(true) : value).booleanValue(), true);
                TXVodPlayer vodPlayer2 = BannerVideoPlayerManager.player;
                if (vodPlayer2 != null) {
                    vodPlayer2.resume();
                }
            }
        }
    }

    public final void removeListener() {
        initPlayer();
        TXVodPlayer vodPlayer = BannerVideoPlayerManager.player;
        if (vodPlayer != null) {
            vodPlayer.setPlayListener(null);
        }
    }

    public final void setListener(Function1<? super Boolean, Unit> isPlaying, Function1<? super Float, Unit> onReceiveRatio) {
        Intrinsics.checkNotNullParameter(isPlaying, "isPlaying");
        Intrinsics.checkNotNullParameter(onReceiveRatio, "onReceiveRatio");
        initPlayer();
        TXVodPlayer vodPlayer = BannerVideoPlayerManager.player;
        if (vodPlayer != null) {
            vodPlayer.setPlayListener(new ITXLivePlayListener() {
                @Override
                public void onPlayEvent(int event, Bundle bundle) {
                    int one = 1;
                    int zero = 0;
                    Boolean notPlaying = false;
                    // Reports the playing state and, once the video size is known, its height/width ratio.
                    switch (event) {
                        case 2003:
                            {
                                TXVodPlayer player = BannerVideoPlayerManager.getPlayer();
                                if ((player == null ? 0 : player.getWidth()) > 0) {
                                    TXVodPlayer player1 = BannerVideoPlayerManager.getPlayer();
                                    if ((player1 != null ? player1.getHeight() : zero) > 0) {
                                        Function1<Float, Unit> onRatio = (Function1<Float, Unit>) onReceiveRatio;
                                        TXVodPlayer player2 = BannerVideoPlayerManager.getPlayer();
                                        float ratio = (player2 == null ? 1 : player2.getHeight()) * 1.0F;
                                        TXVodPlayer player3 = BannerVideoPlayerManager.getPlayer();
                                        onRatio.invoke(ratio / (player3 != null ? player3.getWidth() : one));
                                    }
                                }
                                break;
                            }
                        case 2004:
                            {
                                if (BannerVideoPlayerManager.isUserPaused()) {
                                    TXVodPlayer player = BannerVideoPlayerManager.getPlayer();
                                    if (player != null) {
                                        player.pause();
                                    }
                                    isPlaying.invoke(notPlaying);
                                }
                                break;
                            }
                        case 2005:
                            {
                                isPlaying.invoke(true);
                                TXVodPlayer player = BannerVideoPlayerManager.getPlayer();
                                if ((player == null ? 0 : player.getWidth()) > 0) {
                                    TXVodPlayer player1 = BannerVideoPlayerManager.getPlayer();
                                    if ((player1 != null ? player1.getHeight() : zero) > 0) {
                                        Function1<Float, Unit> onRatio = (Function1<Float, Unit>) onReceiveRatio;
                                        TXVodPlayer player2 = BannerVideoPlayerManager.getPlayer();
                                        float ratio = (player2 == null ? 1 : player2.getHeight()) * 1.0F;
                                        TXVodPlayer player3 = BannerVideoPlayerManager.getPlayer();
                                        onRatio.invoke(ratio / (player3 != null ? player3.getWidth() : one));
                                    }
                                }
                                break;
                            }
                        case 2006:
                            {
                                isPlaying.invoke(notPlaying);
                                break;
                            }
                        default:
                            break;
                    }
                }

                @Override
                public void onNetStatus(Bundle bundle) {}
            });
        }
    }
}
