<h2>Tháng 12</h2>
