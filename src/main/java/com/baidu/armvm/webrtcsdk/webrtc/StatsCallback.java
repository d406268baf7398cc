/*
 * Scans one stats report for the first entry that has ssrc, packetsReceived and codecId members
 * and kind "video", which picks a received video stream. It sends that entry's text form as
 * RTCStats through the static callback, and nothing is sent when no entry matches.
 */
package com.baidu.armvm.webrtcsdk.webrtc;

import com.baidu.armvm.mciwebrtc.RTCStats;
import com.baidu.armvm.mciwebrtc.RTCStatsCollectorCallback;
import com.baidu.armvm.mciwebrtc.RTCStatsReport;

import java.util.Map;

public class StatsCallback implements RTCStatsCollectorCallback {
		@Override
		public void onStatsDelivered(RTCStatsReport report) {
			Map<String, RTCStats> stats = report.getStatsMap();
			for (RTCStats stat : stats.values()) {
				Map<String, Object> members = stat.getMembers();
				if (members.containsKey("ssrc") && members.containsKey("packetsReceived") && members.containsKey("codecId") && members.containsKey("kind") && "video".equals(members.get("kind"))) {
					if(WebRtcClient.iWebRtc != null) {
						WebRtcClient.iWebRtc.onWebRtcCallBack("RTCStats", stat.toString());
					}
					break;
				}
			}
		}	
	}
