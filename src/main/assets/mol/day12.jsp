<h2>Ngày 12</h2>
